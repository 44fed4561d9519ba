/*
 * Callbacks for an image compression job, reporting its start, the resulting file, or a failure.
 */
package com.garlanix.jcpt.image;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
