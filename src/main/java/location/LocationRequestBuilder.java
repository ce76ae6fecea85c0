/*
 * Keeps a GMS and an HMS LocationRequest side by side and applies each setting to both, so one
 * builder can be handed to either client, which reads only its own request.
 */
package location;

import com.google.android.gms.location.LocationRequest;

public class LocationRequestBuilder {
   public final LocationRequest gmsRequest = new LocationRequest();
   public final com.huawei.hms.location.LocationRequest hmsRequest = new com.huawei.hms.location.LocationRequest();

   public LocationRequestBuilder setFastestInterval(long millis) {
      // Once it is set, setInterval leaves the GMS request's fastest interval alone.
      this.gmsRequest.setFastestInterval(millis);
      this.hmsRequest.setFastestInterval(millis);
      return this;
   }

   public LocationRequestBuilder setInterval(long millis) {
      // Without an explicit fastest interval the GMS request's follows a sixth of the interval.
      this.gmsRequest.setInterval(millis);
      this.hmsRequest.setInterval(millis);
      return this;
   }

   public LocationRequestBuilder setPriority(int priority) {
      // Only the five listed values are accepted. 200 is set as 200 on the HMS request but becomes
      // 100 on the GMS request; any other value throws IllegalArgumentException naming it.
      switch(priority) {
      case 100:
         this.gmsRequest.setPriority(100);
         this.hmsRequest.setPriority(100);
         break;
      case 102:
         this.gmsRequest.setPriority(102);
         this.hmsRequest.setPriority(102);
         break;
      case 104:
         this.gmsRequest.setPriority(104);
         this.hmsRequest.setPriority(104);
         break;
      case 105:
         this.gmsRequest.setPriority(105);
         this.hmsRequest.setPriority(105);
         break;
      case 200:
         this.gmsRequest.setPriority(100);
         this.hmsRequest.setPriority(200);
         break;
      default:
         throw new IllegalArgumentException(String.format("Priority %d is not a known constant", priority));
      }

      return this;
   }

   @Override
   public String toString() {
      // Puts the two request descriptions on separate lines, GMS first.
      return String.format("GMS: %s \nHMS: %s", this.gmsRequest.toString(), this.hmsRequest.toString());
   }
}
