package it.homobile.ho;

/** Build constants that the code reads. */
public final class BuildConfig {
    /** The product flavour: "prod" talks to production services, anything else to QA. */
    public static final String FLAVOR = "prod";
}
