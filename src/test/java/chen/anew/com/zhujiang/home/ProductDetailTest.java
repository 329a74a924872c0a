/*
 * Tests the native product detail screen. It is opened through its ARouter route with a
 * ProductList that carries only an item code. The cases check the title, the product information
 * the screen writes under the "Logger" log tag, and the server's message shown as a toast for an
 * unknown code. A separate case checks that a ProductInfo holding one share entry can be written
 * by Java serialization.
 */
package chen.anew.com.zhujiang.home;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;

import chen.anew.com.zhujiang.AppTest;
import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.product.ProductDetialActivity;
import chen.anew.com.zhujiang.bean.ProductInfo;
import chen.anew.com.zhujiang.bean.ProductList;

import static org.junit.Assert.assertEquals;

/** H3: the native product detail, reached by its route with the product under EXTRA_PRODUCT_LIST. */
public class ProductDetailTest extends AppTest {

    /**
     * Builds a ProductList with nothing but the item code and passes it as the EXTRA_PRODUCT_LIST
     * parcelable, so the screen must query everything else by that code; the detail activity then
     * reached is returned.
     */
    private ProductDetialActivity open(String itemCode) {
        ProductList product = new ProductList();
        product.setItemCode(itemCode);
        ARouter.getInstance().build("/product/detial").withParcelable(ProductDetialActivity.EXTRA_PRODUCT_LIST, product).navigation();
        return follow(ProductDetialActivity.class);
    }

    @Test
    public void productDetailFetchesTheProductsInformation() {
        ProductDetialActivity detail = open("I1001");
        assertEquals(app.getString(R.string.product_detial), text(detail, R.id.tv_title));
        // the screen's own result: the product information read from the answer, written to the log
        waitFor("product info", () -> ShadowLog.getLogsForTag("Logger").stream()
                .anyMatch(l -> l.msg.startsWith("ProductInfo{productName='金利宝年金保险（万能型）', productCode='P1001'")));
        // A successful answer must raise no toast at all.
        assertEquals(null, toast());
    }

    @Test
    public void productInformationWithSharesCanBePassedAsSerializable() throws Exception {
        ProductInfo info = new ProductInfo();
        info.setShareList(Collections.singletonList(new ProductInfo.ShareListBean()));
        // Writing into a throwaway byte stream throws NotSerializableException if ProductInfo or
        // its ShareListBean is not Serializable, so the case passes just by completing.
        try (ObjectOutputStream out = new ObjectOutputStream(new ByteArrayOutputStream())) {
            out.writeObject(info);
        }
    }

    @Test
    public void unknownProductShowsTheServersMessage() {
        open("X9999");
        waitForToast("产品不存在");
    }
}
