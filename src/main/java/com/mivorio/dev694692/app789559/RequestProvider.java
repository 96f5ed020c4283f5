/*
 * Getter and setter pair for storing one Glide Request beside a target.
 */
package com.mivorio.dev694692.app789559;

import com.bumptech.glide.request.Request;

/** Holds the Glide request of a target that keeps none itself. */
public interface RequestProvider {
    Request getRequest();

    void setRequest(Request request);
}
