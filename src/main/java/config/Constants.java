package config;

public final class Constants {
    /** Data keys that may carry the page to open, in priority order. "url" is the extra that MainActivity reads. */
    public static final String[] URL_KEYS = {"url", "link", "launch_url", "deep_link", "target_url"};

    private Constants() {}
}
