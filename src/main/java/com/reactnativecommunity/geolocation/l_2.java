package com.reactnativecommunity.geolocation;

import java.util.ArrayList;

public class l_2 {

    public ArrayList b;

    public Object c;
}
