package com.ai.secframe.service.moprivilege.impl;

/**
 * One variable that permission conditions may use, registered in {@link Vars}: its full name
 * ("User$OrganizeId"), the short name it is read by from the user, station or station type
 * ("ORG_ID"; "-1" for computed ones), a label for people, and whether its value is simple enough
 * to be written into a query condition as text (otherwise it is bound as a parameter).
 */
public class VarElement
{
    public final String fullname;

    final String shortName;

    final String description;

    final boolean isSimpleDataType;

    public VarElement(String fullname, String shortName, String description, boolean isSimpleDataType)
    {
        this.fullname = fullname;
        this.shortName = shortName;
        this.description = description;
        this.isSimpleDataType = isSimpleDataType;
    }

    public String toString()
    {
        return fullname;
    }
}
