package app.simple.felicity.decorations.artflow;

/**
 * Declares no members, so implementing it requires no methods.
 */
public interface ArtFlowDataProvider {
    // Interface to get data for the ArtFlow to show
}
