package tai.mengzhu.circle.formula;

import android.content.Context;

public class ResourceUtil {

    /**
     * Get drawable resource id from related resources id string.
     * @param context 上下文
     * @param drawableName 名字
     * @return ID
     */
    public static int getDrawableId(Context context, String drawableName) {

        return getResourceId(context, drawableName, "drawable");
    }


    /**
     * getIdentifier looks the name up in this app's package. It returns 0 when no resource of that
     * name and type exists.
     */
    public static int getResourceId(Context context, String resourceName, String resourceType) {
        return context.getResources().getIdentifier(
                resourceName, resourceType, context.getPackageName());
    }
}
