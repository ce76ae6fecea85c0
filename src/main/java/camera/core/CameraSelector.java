package camera.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import camera.impl.CameraInternal;
import camera.impl.LensFacingCameraFilter;

/**
 * Used to select a camera based on specified properties.
 *
 * <p>A CameraSelector is composed of a set of {@link CameraFilter}s which act on
 * {@link CameraInfoSource}s in order to filter and order them.
 */
public final class CameraSelector {

    /** Selects the default rear facing camera */
    public static final CameraSelector BACK;

    /** Selects the default front facing camera */
    public static final CameraSelector FRONT;

    static {
        // Each selector gets its own builder. build() hands over the builder's set itself, so
        // later changes to a builder would reach the selector.
        CameraSelector.Builder builder2 = new CameraSelector.Builder();
        builder2.requireLensFacing(0);
        FRONT = builder2.build();
        CameraSelector.Builder builder = new CameraSelector.Builder();
        builder.requireLensFacing(1);
        BACK = builder.build();
    }

    /**
     * Filters run in insertion order, each one on the output of the one before.
     */
    public LinkedHashSet<CameraFilter> cameras;

    public CameraSelector(LinkedHashSet<CameraFilter> cameras) {
        this.cameras = cameras;
    }

    /**
     * Filter a set of {@link CameraInternal}s based on this CameraSelector.
     */
    public LinkedHashSet<CameraInternal> filter(
            LinkedHashSet<CameraInternal> cameraInfos) {

        // Filters work on infos; the cameras are matched back by contains() on their info.
        ArrayList<CameraInfoSource> internalCameraInfos = new ArrayList<>();
        for (CameraInternal cameraInfo : cameraInfos) {
            internalCameraInfos.add(cameraInfo.getCameraInfo());
        }

        List<CameraInfoSource> filteredInternal = filterCameras(internalCameraInfos);
        LinkedHashSet<CameraInternal> result = new LinkedHashSet<>();
        for (CameraInternal cameraInfo : cameraInfos) {
            if (filteredInternal.contains(cameraInfo.getCameraInfo())) {
                result.add(cameraInfo);
            }
        }
        // The result follows the order of the input set, not any reordering done by the filters.
        return result;
    }

    /**
     * Selects camera from input list based on the properties selected.
     *
     * @param cameraInfos {@link CameraInfoSource}s of available cameras.
     * @return list of CameraInfos that is a subset of input with order defined by the
     * CameraSelector.
     */
    public List<CameraInfoSource>
    filterCameras(List<CameraInfoSource> cameraInfos) {
        // Make a copy to do the filtering
        ArrayList<CameraInfoSource> internalCameraInfos = new ArrayList<>(cameraInfos);
        // Working list to apply the camera operations to.
        List<CameraInfoSource> resultInternalCameraInfos =
                new ArrayList<>(cameraInfos);
        // Each filter sees a read-only view of the previous output. With three cameras, a first
        // filter keeping two means the second filter chooses from those two only.
        for (CameraFilter cameraOperation : cameras) {
            resultInternalCameraInfos =
                    cameraOperation.filter(Collections.unmodifiableList(resultInternalCameraInfos));
            // An empty stage throws, so a successful call never returns an empty list.
            if (resultInternalCameraInfos.isEmpty()) {
                throw new IllegalArgumentException("No available camera can be found.");
            }
            // Make sure that the result list is a subset of the input.
            if (!internalCameraInfos.containsAll(resultInternalCameraInfos)) {
                throw new IllegalArgumentException("The output isn't contained in the input.");
            }
            // Remove the camera filtered out from the copy.
            internalCameraInfos.retainAll(resultInternalCameraInfos);
        }
        // With no filters, a copy of the input comes back in the same order.
        return resultInternalCameraInfos;
    }

    /**
     * Returns the lens facing of the camera by this CameraSelector.
     *
     * <p>This only returns the value set by {@link Builder#requireLensFacing(int)}, or null if
     * none is set.
     */
    @Nullable
    public Integer getLensFacing() {
        Integer lensFacingInteger = null;
        for (CameraFilter cameraFilter : cameras) {
            if (cameraFilter instanceof LensFacingCameraFilter) {
                Integer lensFacing = ((LensFacingCameraFilter) cameraFilter).lensFacing;
                // The first lens-facing filter sets the value. Any later one with a different
                // value throws, even though the selector was built.
                if (lensFacingInteger == null) {
                    lensFacingInteger = lensFacing;
                } else {
                    if (!lensFacingInteger.equals(lensFacing)) {
                        throw new IllegalStateException(
                                "Multiple conflicting lens facing requirements exist.");
                    }
                }
            }
        }
        return lensFacingInteger;
    }

    /** Builder for a camera selector. */
    public static final class Builder {

        public final LinkedHashSet<CameraFilter> cameraFilters = new LinkedHashSet<>();

        /**
         * Adds a camera filter to select camera with the specified lens facing.
         */
        @NonNull
        public Builder requireLensFacing(int lensFacing) {
            cameraFilters.add(new LensFacingCameraFilter(lensFacing));
            return this;
        }

        /**
         * Creates a {@link CameraSelector} from the current configuration of the builder.
         */
        @NonNull
        public CameraSelector build() {
            return new CameraSelector(cameraFilters);
        }
    }
}
