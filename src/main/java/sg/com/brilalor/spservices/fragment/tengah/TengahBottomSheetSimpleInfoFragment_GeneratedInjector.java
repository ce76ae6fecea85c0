package sg.com.brilalor.spservices.fragment.tengah;

/**
 * Entry point that populates the injected members of a TengahBottomSheetSimpleInfoFragment.
 */
public interface TengahBottomSheetSimpleInfoFragment_GeneratedInjector {
  void injectTengahBottomSheetSimpleInfoFragment(TengahBottomSheetSimpleInfoFragment tengahBottomSheetSimpleInfoFragment);
}
