/*
 * Holds a URL and a reference id returned for a checkout.
 */
package be.cylaro.cylaro.model;

public class Checkout {

   private String url;
   private String refId;

   public String getUrl() {
      return url;
   }

   public String getRefId() {
      return refId;
   }
}
