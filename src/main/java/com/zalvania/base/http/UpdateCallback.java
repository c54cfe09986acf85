package com.zalvania.base.http;

/**
 * Handed to UpdateHelper.start by a screen that follows the update check itself; without one
 * the helper runs its own requests.
 */
public interface UpdateCallback {
}
