/*
 * Zero-argument callback that dismisses the held rename dialog each time it is invoked.
 */
package dialog

import com.fenvaro.common.weight.dialog.RenameDialog
import kotlin.Function0 as NoArgFunction
import kotlin.jvm.internal.Lambda as LambdaBase

internal class DismissDialogAction(
    private val dialog: RenameDialog
) : LambdaBase<Unit>(0), NoArgFunction<Unit> {
    override fun invoke(): Unit {
        dialog.dismiss()
        return Unit
    }
}
