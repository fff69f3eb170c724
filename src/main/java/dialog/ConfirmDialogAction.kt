/*
 * Zero-argument callback that, when invoked, passes the dialog to the builder's negativeListener
 * if one is set, and otherwise does nothing.
 */
package dialog

import com.fenvaro.common.weight.dialog.CommonDialog
import kotlin.Function0 as NoArgFunction
import kotlin.jvm.internal.Lambda as LambdaBase

internal class ConfirmDialogAction(
    private val listener: CommonDialog.Builder,
    private val dialog: CommonDialog
) : LambdaBase<Unit>(0), NoArgFunction<Unit> {
    override fun invoke(): Unit {
        listener.negativeListener?.invoke(dialog)
        return Unit
    }
}
