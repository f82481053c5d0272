package tai.mengzhu.circle.formula;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import tai.mengzhu.circle.App;

public class UrlHelper {

    /**
     * Returns the text of the asset at path, e.g. "tab2/1.txt", or an empty string when it cannot
     * be read.
     */
    public static String resolveUrl(String path) {
        try (InputStream is = App.getInstance().getAssets().open(path)) {
            return new String(is.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
