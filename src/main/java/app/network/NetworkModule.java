package app.network;

/**
 * The Hilt module that provides the network layer; ServiceProvider holds its provisions.
 */
public final class NetworkModule {
}
