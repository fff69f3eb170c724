package app.util

/** The corner shape (Material's CornerTreatment) that AppUtils.createStrategy gives: its base class is Sha256Helper. */
typealias Strategy = Sha256Helper
