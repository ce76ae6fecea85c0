/*
 * Returns the CO2 kg figure of a status as a float without its sign, so -3.5 gives 3.5.
 */
package app.pledge;

import sg.com.brilalor.spservices.model.pledge.PledgeCycleStatus;

public final class AbsCo2KgMapper {
   public static Float absCo2Kg(PledgeCycleStatus status) {
      return Math.abs(status.getCo2Kg().floatValue());
   }
}
