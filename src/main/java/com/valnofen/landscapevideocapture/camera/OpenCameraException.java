package com.valnofen.landscapevideocapture.camera;

/**
 * The camera could not be opened: it is used by another app (INUSE) or there is none
 * (NOCAMERA).
 */
public class OpenCameraException extends Exception {

    private static final long serialVersionUID = 1L;

    public enum OpenType {
        INUSE("Camera disabled or in use by other process"),
        NOCAMERA("Device does not have camera");

        private final String message;

        OpenType(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    private final OpenType type;

    public OpenCameraException(OpenType type) {
        super(type.getMessage());
        this.type = type;
    }

    public OpenType getType() {
        return type;
    }
}
