/*
 * Stand-in for update-app (com.vector.update_app), which no registry serves: where the check's
 * failures go.
 */
package com.vector.update_app.listener;

public interface ExceptionHandler {

    void onException(Exception e);
}
