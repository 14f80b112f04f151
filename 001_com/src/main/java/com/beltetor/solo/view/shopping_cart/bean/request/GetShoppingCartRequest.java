package com.beltetor.solo.view.shopping_cart.bean.request;

import java.io.Serializable;

public class GetShoppingCartRequest implements Serializable {
    private static final long serialVersionUID = 1L;
}
