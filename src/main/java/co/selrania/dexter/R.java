package co.selrania.dexter;

public final class R {

    private R() {

    }
}
