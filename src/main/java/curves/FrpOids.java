package curves;

import asn1.ObjectIdentifier;

/**
 * Object identifiers of the FRP curves.
 */
public interface FrpOids {

  /** <p>1.2.250.1.223.101.256.1</p> */
  ObjectIdentifier frp256v1 = new ObjectIdentifier("1.2.250.1.223.101.256.1");

}
