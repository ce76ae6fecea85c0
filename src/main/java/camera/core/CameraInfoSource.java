package camera.core;

import androidx.lifecycle.LiveData;

/**
 * Limited camera information.
 */
public interface CameraInfoSource {

    /** Gets the camera id. */
    String getCameraId();

    /** Gets the sensor rotation degrees. */
    int getSensorRotation(int relativeRotation);

    /** Returns true if the camera device support the flash unit. */
    boolean hasFlashUnit();

    /** Gets observable zoom state. */
    LiveData<Integer> getZoomState();
}
