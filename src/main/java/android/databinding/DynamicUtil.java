package android.databinding;

/**
 * Unboxing for binding expressions: a null box gives the type's default value.
 */
public class DynamicUtil {

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }
}
