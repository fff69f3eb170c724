package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.fenvaro.common.R;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeneratedResourcesTest {
    private static final Pattern TYPE = Pattern.compile("class\\s+(?:R\\$)?([a-z]+)\\s*\\{");
    private static final Pattern FIELD = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");

    /** Every resource that the first commit's R pieces name and the project defines keeps their value. */
    @Test
    public void generatedRKeepsTheFirstCommitValues() throws Exception {
        List<Path> pieces;
        try (Stream<Path> walk = Files.walk(Path.of("src/main/ids"))) {
            pieces = walk.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList());
        }
        int checked = 0;
        for (Path piece : pieces) {
            String pkg = Path.of("src/main/ids").relativize(piece.getParent()).toString().replace('/', '.');
            String type = null;
            for (String line : Files.readAllLines(piece)) {
                Matcher t = TYPE.matcher(line);
                if (t.find()) {
                    type = t.group(1);
                }
                Matcher f = FIELD.matcher(line);
                if (f.find()) {
                    Integer generated = generatedValue(pkg, type, f.group(1));
                    if (generated != null) {
                        assertEquals(pkg + " " + type + "." + f.group(1),
                                (int) Long.decode(f.group(2)).longValue(), (int) generated);
                        checked++;
                    }
                }
            }
        }
        assertTrue("resources checked: " + checked, checked > 20);
    }

    private static Integer generatedValue(String pkg, String type, String name) throws IOException {
        try {
            Field field = Class.forName(pkg + ".R$" + type).getField(name);
            return field.getInt(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** A binding of the first commit finds its views in the layout inflated from the built resources. */
    @Test
    public void folderRowBindsItsLayout() {
        Application app = RuntimeEnvironment.getApplication();
        app.setTheme(audioeditor.videotomp3.videotoaudio.audioconverter.R.style.Theme_MediaConverter2);
        View root = LayoutInflater.from(app).inflate(R.layout.item_folder, null, false);

        FolderItemBinding binding = new FolderItemBinding(root);

        assertSame(root, binding.rootLayout);
        assertEquals(R.id.folder_name_tv, binding.folderNameText.getId());
        assertEquals(R.id.folder_num_tv, binding.folderNumText.getId());
        assertSame(binding, root.getTag(androidx.databinding.library.R.id.dataBinding));
        assertNotNull(root.findViewById(R.id.folder_iv));
    }
}
