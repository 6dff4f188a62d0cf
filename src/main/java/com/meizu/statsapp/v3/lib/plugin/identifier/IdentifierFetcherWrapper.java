/*
 * Forwards every IdentifierFetcher call unchanged to the fetcher given to its constructor.
 * Subclasses such as CacheIdentifierFetcher use it as a base whose super calls reach that fetcher.
 */
package com.meizu.statsapp.v3.lib.plugin.identifier;

public class IdentifierFetcherWrapper implements IdentifierFetcher {

    private IdentifierFetcher mFetcher;

    /**
     * The constructor is package-private, so wrappers can only be created from this package.
     */
    IdentifierFetcherWrapper(IdentifierFetcher fetcher) {
        this.mFetcher = fetcher;
    }

    @Override
    public void init() {
        mFetcher.init();
    }

    @Override
    public String getUDID() {
        return mFetcher.getUDID();
    }

    @Override
    public String getVAID() {
        return mFetcher.getVAID();
    }

    @Override
    public String getAAID() {
        return mFetcher.getAAID();
    }

    @Override
    public String getOAID() {
        return mFetcher.getOAID();
    }

    @Override
    public boolean isSupported() {
        return mFetcher.isSupported();
    }
}
