/*
 * Reads the total kWh straight from the pledge cycle insights and keeps its sign, with no absolute
 * value taken.
 */
package app.pledge;

import sg.com.brilalor.spservices.model.pledge.PledgeCycleStatus;

public final class TotalKwhMapper {
   public static Float totalKwh(PledgeCycleStatus status) {
      return status.getPledgeCycleData().getInsights().getTotalKwh();
   }
}
