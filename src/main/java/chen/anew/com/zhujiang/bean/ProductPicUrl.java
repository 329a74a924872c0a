/*
 * Declares an empty class with no fields and no methods.
 */
package chen.anew.com.zhujiang.bean;

public class ProductPicUrl {
}
