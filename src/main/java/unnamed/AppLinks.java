package unnamed;

/**
 * Web addresses the app opens.
 */
public class AppLinks {

    /**
     * The privacy policy page (placeholder address).
     */
    public static String privacyPolicyUrl = "https://www.example.com/babypics/privacy-policy";
}
