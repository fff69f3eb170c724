package fileselection

import app.binding.FolderItemBindingBase
import com.fenvaro.common.ui.fileselection.FileSelectionActivity
import com.google.android.play.core.appupdate.d_2
import model.FolderVideoCount

/** Binds one folder row of the folder panel: its name and file count; a tap opens the folder. */
class FileItemBinder(private val activity: FileSelectionActivity) : (FolderItemBindingBase, FolderVideoCount, Int) -> Unit {
    override fun invoke(binding: FolderItemBindingBase, folder: FolderVideoCount, position: Int) {
        val folderName = d_2.t(folder.folderPath ?: "")
        binding.folderNameText.text = folderName
        binding.folderNumText.text = folder.fileCount.toString()
        binding.rootLayout.setOnClickListener(MultiModeClickListener(activity, folderName, folder, 0))
    }
}
