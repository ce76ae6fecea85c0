package app.measurement;

public interface ClientProvider {
    /**
     * @return The supplied value.
     */
    app.client.Client provide(BaseViewModel2 viewModel);
}
