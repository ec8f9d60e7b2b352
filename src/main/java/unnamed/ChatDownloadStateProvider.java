/*
 * Supplies a fresh ChatDownloadState on each call; the module is only tested for presence and
 * never otherwise used.
 */
package unnamed;

public final class ChatDownloadStateProvider implements ValueProvider {
    public final ChatDownloadModule module;

    public ChatDownloadStateProvider(ChatDownloadModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // A missing module fails with a NullPointerException.
        if (module == null) {
            throw null;
        }
        ChatDownloadState state = new ChatDownloadState();
        ProvisionChecks.checkProvided(state, "Cannot return null from a non-@Nullable @Provides method");
        return state;
    }
}
