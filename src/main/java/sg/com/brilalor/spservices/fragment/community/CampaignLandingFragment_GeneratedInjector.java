/*
 * Declares the single injection method for a CampaignLandingFragment instance.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface CampaignLandingFragment_GeneratedInjector {
    public void injectCampaignLandingFragment(CampaignLandingFragment fragment);
}
