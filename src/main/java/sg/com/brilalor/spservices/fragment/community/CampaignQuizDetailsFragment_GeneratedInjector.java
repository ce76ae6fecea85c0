/*
 * Declares one method that injects dependencies into a CampaignQuizDetailsFragment.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface CampaignQuizDetailsFragment_GeneratedInjector {
    public void injectCampaignQuizDetailsFragment(CampaignQuizDetailsFragment fragment);
}
