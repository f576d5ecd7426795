package unnamed;

/**
 * The static initializer looks this class up once by name and caches it; a failed lookup becomes
 * NoClassDefFoundError.
 */
public class af {
    private static Class classRef;

    static {
        classRef().getName();
    }

    private static Class classRef() {
        Class cls;
        if((cls = classRef) == null) {
            try {
                cls = Class.forName("unnamed.af");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            classRef = cls;
        }

        return cls;
    }
}
