package sg.com.brilalor.spservices.viewmodel;

import sg.com.brilalor.spservices.model.resource.Resource;
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel;

/** The selected premise held by a premise resource, or null while there is none. */
final class PremiseResponseMapper {

    private PremiseResponseMapper() {
    }

    static PremiseResponseModel toModel(Resource<PremiseResponseModel> resource) {
        return resource == null ? null : resource.peekData();
    }
}
