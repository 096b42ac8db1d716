package com.pax.poslinksemiintegration.util;

import com.pax.poslinksemiintegration.constant.CvvBypassReason;
import com.pax.poslinksemiintegration.constant.EbtCountType;
import com.pax.poslinksemiintegration.constant.GiftCardType;
import com.pax.poslinksemiintegration.constant.GiftTenderType;

import lombok.Getter;
import lombok.Setter;

/**
 * Text fields start as "" and the four enum fields as null; the packer writes a null enum as its
 * NOT_SET code. forceDuplicate is not here: it comes from TransactionBehavior.
 */
@Getter
@Setter
public final class AccountRequest {
    private String account = "";
    private String cardExpireDate = "";
    private String cvvCode = "";
    private EbtCountType ebtType;
    private String voucherNumber = "";
    private String firstName = "";
    private String lastName = "";
    private String countryCode = "";
    private String stateCode = "";
    private String cityName = "";
    private String emailAddress = "";
    private GiftCardType giftCardType;
    private CvvBypassReason cvvBypassReason;
    private GiftTenderType giftTenderType;
}
