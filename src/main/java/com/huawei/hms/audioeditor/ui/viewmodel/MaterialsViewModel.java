/*
 * Runs every materials request on one background thread shared by all instances, so loads and
 * downloads from any panel run one at a time in the order they were queued. Results come back
 * through LiveData via postValue, and failures become a message string on error or itemsError
 * rather than a thrown exception. The caller drives paging: it sets the search text, passes the
 * page number, and reads hasMore to decide whether to ask for the next page.
 */
package com.huawei.hms.audioeditor.ui.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsCloudDataManager;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.bean.MaterialBean;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The material library panels' model over MaterialsCloudDataManager: the columns of a kind, the materials of
 * a category (paged, with search), their downloads and the chosen one.
 */
public class MaterialsViewModel extends AndroidViewModel {
    public static final int PAGE_SIZE = 20;
    /**
     * Static, so it serializes work across view models; tasks already queued still run after the
     * panel that queued them is gone.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final MutableLiveData<List<MaterialsCutContent>> materials = new MutableLiveData<>();
    private final MutableLiveData<MaterialsCutContent> selected = new MutableLiveData<>();
    private final MutableLiveData<String> error = new MutableLiveData<>();
    private final MutableLiveData<Boolean> visible = new MutableLiveData<>(true);
    private final MutableLiveData<List<MaterialsCutContent>> items = new MutableLiveData<>();
    private final MutableLiveData<String> itemsError = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> empty = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> hasMore = new MutableLiveData<>(false);
    private final MutableLiveData<MaterialBean> materialBean = new MutableLiveData<>();
    /**
     * Search text captured when a page load is queued; changing it later does not alter loads
     * already waiting.
     */
    private String search;

    public MaterialsViewModel(@NonNull Application application) {
        super(application);
    }

    public void attachActivity(Activity activity) {
        // nothing is bound to the activity: the materials server needs no sign-in
    }

    /** The library's empty state: the materials server (a local folder here) has nothing to offer. */
    private String noMaterials() {
        return getApplication().getString(R.string.audio_materials_empty);
    }

    /** Loads the columns of a kind ("sound_effect", "sound_section"). */
    public void loadMaterials(String column) {
        EXECUTOR.execute(() -> {
            try {
                materials.postValue(MaterialsCloudDataManager.getColumns(column));
            } catch (Exception e) {
                error.postValue(noMaterials());
            }
        });
    }

    /** Loads one page of the materials of a category (its content id, "a" or "a,b"); page 0 is the first. */
    public void loadMaterials(MaterialsCutContent column, int page) {
        // The ids and text are read here on the caller's thread, so the queued task uses the
        // values current at call time rather than later ones.
        String ids = column == null ? null : column.getContentId();
        String text = search;
        loading.postValue(true);
        EXECUTOR.execute(() -> {
            try {
                List<MaterialsCutContent> list = MaterialsCloudDataManager.getMaterials(ids, text, page, PAGE_SIZE);
                // A full page means more may follow: 20 rows gives true and 7 gives false. An
                // exact multiple of 20 leads to one more request, which returns an empty page.
                hasMore.postValue(list.size() >= PAGE_SIZE);
                // Only an empty first page means the category has nothing; an empty later page
                // just ends paging.
                empty.postValue(page == 0 && list.isEmpty());
                items.postValue(list);
            } catch (Exception e) {
                itemsError.postValue(noMaterials());
            } finally {
                // In finally, so the loading flag clears on failure as well as on success.
                loading.postValue(false);
            }
        });
    }

    public void setSearch(String text) {
        search = text;
    }

    /** Downloads a material (a copy into the app's cache), then tells its MaterialBean. */
    public void downloadMaterial(int previousPosition, int position, MaterialsCutContent content) {
        // The downloading state is posted at once from the caller, before the task waits its turn
        // on the executor.
        MaterialBean bean = new MaterialBean(previousPosition, position, content);
        bean.setState(MaterialBean.STATE_DOWNLOADING);
        materialBean.postValue(bean);
        File dir = new File(getApplication().getCacheDir(), "materials");
        EXECUTOR.execute(() -> {
            // A fresh bean holds the result, so the bean already posted as downloading is not
            // changed under its observers.
            MaterialBean done = new MaterialBean(previousPosition, position, content);
            try {
                MaterialsCloudDataManager.download(content, dir);
                done.setState(MaterialBean.STATE_SUCCESS);
                done.setProgress(100);
            } catch (Exception e) {
                done.setState(MaterialBean.STATE_FAILED);
                // A failed download is reported on itemsError as well as in the FAILED bean.
                itemsError.postValue(getApplication().getString(R.string.text_to_audio_error_2));
            }
            materialBean.postValue(done);
        });
    }

    /** A downloaded material was chosen. */
    public void selectMaterial(MaterialsCutContent content) {
        // setValue, unlike the posts above, must be called on the main thread.
        selected.setValue(content);
    }

    public MutableLiveData<List<MaterialsCutContent>> getMaterials() { return materials; }
    public MutableLiveData<MaterialsCutContent> getSelectedMaterial() { return selected; }
    public MutableLiveData<String> getErrorMessage() { return error; }
    public MutableLiveData<Boolean> getPanelVisible() { return visible; }
    public MutableLiveData<List<MaterialsCutContent>> getItems() { return items; }
    public MutableLiveData<String> getItemsError() { return itemsError; }
    public MutableLiveData<Boolean> getLoading() { return loading; }
    public MutableLiveData<Boolean> getEmpty() { return empty; }
    public MutableLiveData<Boolean> getHasMore() { return hasMore; }
    public MutableLiveData<MaterialBean> getMaterialBean() { return materialBean; }
}
