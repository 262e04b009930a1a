package com.ixlarel.unitconverter.helper;

/**
 * Declaration order matters, because LocaleTypeUtil.getDefaultType picks locales by position.
 */
public enum LocaleType {
    ROOT,
    CY_GP,
    DE_CH,  // German (Switzerland) de_CH
    EN_IN,  // English (India) en_IN
    DJE_NE, // Dje (Niger) dje_NE
    FR_FR,  // French (France) fr_FR
    CA_FR   // Catalan (France) ca_FR

}
