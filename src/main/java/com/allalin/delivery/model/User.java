package com.allalin.delivery.model;

public class User {
}
