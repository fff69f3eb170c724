/*
 * Zero-argument callback that reads the edit text's contents when it is invoked. It passes that
 * string and the dialog to the builder's confirmListener, if one is set.
 */
package dialog

import app.binding.RenameBindingBase
import com.fenvaro.common.weight.dialog.RenameDialog
import kotlin.Function0 as NoArgFunction
import kotlin.jvm.internal.Lambda as LambdaBase

internal class RenameConfirmAction(
    private val listener: RenameDialog.Builder,
    private val dialog: RenameDialog,
    private val binding: RenameBindingBase
) : LambdaBase<Unit>(0), NoArgFunction<Unit> {
    override fun invoke(): Unit {
        listener.confirmListener?.invoke(dialog, binding.renameEditText.text.toString())
        return Unit
    }
}
