package unnamed

/**
 * Why the region list is opened: after the geo request (onward to onboarding or main) or from the
 * profile (back on selection). Passed to REGIONS_SCREEN as its args.
 */
enum class RegionsScreenMode {
    GEO_REQUEST,
    PROFILE_UPDATE
}
