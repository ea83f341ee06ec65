/*
 * Static holder that builds an Api from a client key and a client builder, plus two separate zzao
 * instances; the private constructor blocks instantiation.
 */
package com.google.android.gms.auth.api.accounttransfer;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.auth.zzao;

import shared.AccountTransferClientBuilder;

public final class AccountTransfer {

    public static final Api.ClientKey a = new Api.ClientKey();
    public static final Api.AbstractClientBuilder b = new AccountTransferClientBuilder();
    /**
     * Declared after b and a because static fields initialize in textual order.
     */
    public static final Api c = new Api("AccountTransfer.ACCOUNT_TRANSFER_API", b, a);
    public static final zzao d = new zzao();
    public static final zzao e = new zzao();

    private AccountTransfer() {
    }
}
