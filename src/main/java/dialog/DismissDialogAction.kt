package dialog

import com.fenvaro.common.weight.dialog.RenameDialog
import functions.NoArgFunction
import lambda.LambdaBase

internal class DismissDialogAction(
    private val dialog: RenameDialog
) : LambdaBase<Unit>(0), NoArgFunction<Unit> {
    /**
     * Closes the rename dialog without calling any listener.
     */
    override fun invoke(): Unit {
        dialog.dismiss()
        return Unit
    }
}
