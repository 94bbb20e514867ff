// Stand-in for com.sahooz.library.CountryBeans (a country as the server lists it, for the country picker library), which is not served.
package com.sahooz.library;

public class CountryBeans {

    private final String countryCode;
    private final String language;
    private final String countryName;
    private final String abbreviation;
    private final int id;

    public CountryBeans(String countryCode, String language, String countryName, String abbreviation, int id) {
        this.countryCode = countryCode;
        this.language = language;
        this.countryName = countryName;
        this.abbreviation = abbreviation;
        this.id = id;
    }

    /** Dialling code as sent, e.g. "86" or "+86". */
    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    /** ISO 3166 two-letter code, e.g. "CN". */
    public String getAbbreviation() {
        return abbreviation;
    }

    public int getId() {
        return id;
    }
}
