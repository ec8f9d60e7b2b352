// Stands in for com.github.barteksc:android-pdf-viewer (not served): the error callback.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
