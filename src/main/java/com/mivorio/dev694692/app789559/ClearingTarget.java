/*
 * A Glide Target that never displays anything: its load, lifecycle and resource callbacks are all
 * empty, and only the request slot does work, read and written through the RequestProvider passed
 * to the constructor. Glide therefore stores and looks up this target's Request on that provider.
 */
package com.mivorio.dev694692.app789559;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

public final class ClearingTarget<Z> implements Target<Z> {
    private RequestProvider delegate;

    public ClearingTarget(RequestProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {

    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        cb.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
        throw new IllegalArgumentException("May need to properly implement getSize() in ClearingTarget. (Didn't expect this to get called!)");
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> glideAnimation) {
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public Request getRequest() {
        // Nothing is cached here; each call asks the provider, so a request set on it from
        // elsewhere is returned as well.
        return this.delegate.getRequest();
    }

    @Override
    public void setRequest(Request request) {
        this.delegate.setRequest(request);
    }
}
