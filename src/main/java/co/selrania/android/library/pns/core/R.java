package co.selrania.android.library.pns.core;

public final class R
{
    private R()
    {

    }
}
