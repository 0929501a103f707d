package de.peltafen.vpr_app;

public class LoginView {

    //todo: muss das irgendwie nutzbar gemacht werden?

}
