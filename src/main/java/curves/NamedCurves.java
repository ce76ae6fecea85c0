/*
 * Registers one named curve when the class loads. The static block maps a key for the name to the
 * FRP256v1 identifier, and maps that identifier back to its name and to defaultCurve.
 */
package curves;

import java.util.Hashtable;

import asn1.ObjectIdentifier;

import params.CurveParametersHolder;

/**
 * Lookup tables for named elliptic curves.
 */
public class NamedCurves {

  public static CurveParametersHolder defaultCurve = new CurveParametersHolder(1) {

  };
  public static final Hashtable curvesByName = new Hashtable();
  public static final Hashtable defaultsByCurve = new Hashtable();
  public static final Hashtable namesByCurve = new Hashtable();

  static {
    ObjectIdentifier oid = FrpOids.frp256v1;
    CurveParametersHolder curve = defaultCurve;
    // The key is whatever b_2.d returns for the name, which is not the plain string.
    curvesByName.put(org.bouncycastle.util.b_2.d("FRP256v1"), oid);
    namesByCurve.put(oid, "FRP256v1");
    defaultsByCurve.put(oid, curve);
  }
}
