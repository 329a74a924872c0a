// Stand-in for the OCR ID-card camera (farksa.tdk.ocr), back side: as the front side, in another colour.
package farksa.tdk.ocr;

public class CameraBackActivity extends CameraFrontActivity {
    @Override
    int color() {
        return 0xFF93C47D;
    }
}
