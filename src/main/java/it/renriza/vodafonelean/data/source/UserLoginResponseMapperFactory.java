/*
 * Supplies the DtoMapper that converts a UserLoginResponseDTO into an AccountInfo, taken from
 * NetworkModule.provideLoginResponseConverter on each get call. Like the request-side factory, it
 * holds only the module.
 */
package it.renriza.vodafonelean.data.source;

import it.renriza.vodafonelean.data.account.AccountInfo;
import it.renriza.vodafonelean.data.source.account.dto.response.UserLoginResponseDTO;

public final class UserLoginResponseMapperFactory implements javax.inject.Provider {

    private final NetworkModule module;

    public UserLoginResponseMapperFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public DtoMapper<UserLoginResponseDTO, AccountInfo> get() {
        return provideUserLoginResponseMapper(module);
    }

    public static UserLoginResponseMapperFactory create(NetworkModule module) {
        return new UserLoginResponseMapperFactory(module);
    }

    /**
     * Static entry point used by get; a null mapper from the module throws NullPointerException
     * instead of being returned.
     */
    public static DtoMapper<UserLoginResponseDTO, AccountInfo> provideUserLoginResponseMapper(NetworkModule instance) {
        DtoMapper<UserLoginResponseDTO, AccountInfo> mapper = instance.provideLoginResponseConverter();
        dagger.internal.Preconditions.checkNotNull(mapper, "Cannot return null from a non-@Nullable @Provides method");
        return mapper;
    }
}
